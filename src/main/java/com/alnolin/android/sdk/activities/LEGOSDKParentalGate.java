package com.alnolin.android.sdk.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolin.android.sdk.core.LEGOSDKCom;

import java.util.Random;

import unnamed.ParentalGateClickListener;

/**
 * Activity that asks a simple arithmetic question and reports the result to the parental-gate
 * observer held by LEGOSDKCom.
 */
public class LEGOSDKParentalGate extends Activity {

    private String answer;
    private TextView calculationLabel;
    private EditText answerInput;

    /**
     * Static accessors let the click listener read the expected answer and the user's input.
     */
    public static String getAnswer(LEGOSDKParentalGate gate) {
        return gate.answer;
    }

    public static EditText getAnswerInput(LEGOSDKParentalGate gate) {
        return gate.answerInput;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are looked up by name at runtime, so those resource names must exist
        // in the host package.
        setContentView(getResources().getIdentifier("activity_legosdkparental_gate", "layout", this.getPackageName()));
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle("LEGO\u00ae");
        }

        int calcLabelID = getResources().getIdentifier("lblCalculationString", "id", this.getPackageName());
        int answerInputID = getResources().getIdentifier("txtanswerInput", "id", this.getPackageName());
        int btnCalcDoneID = getResources().getIdentifier("btnCalcDone", "id", this.getPackageName());
        int imageViewID = getResources().getIdentifier("imageView", "id", this.getPackageName());

        // Get the calculation and answer entry textfield
        // and store them
        calculationLabel = (TextView) findViewById(calcLabelID);
        answerInput = (EditText) findViewById(answerInputID);
        Button btnCalculation = (Button) findViewById(btnCalcDoneID);

        ImageView imageView = (ImageView) findViewById(imageViewID);

        String image = getString(getResources()
                .getIdentifier("parentalgate_image", "string", this.getPackageName()));

        // The header image is stored as a Base64 string resource and decoded into a bitmap here.
        byte[] decodedImageData = Base64.decode(image, Base64.DEFAULT);
        Bitmap bmp = BitmapFactory.decodeByteArray(decodedImageData, 0, decodedImageData.length);

        imageView.setImageBitmap(bmp);

        answerInput.setRawInputType(3);  // Phone-style numeric keypad
        // Add the calculation control as an action listener
        btnCalculation.setOnClickListener(createClickListener());

        // Generate a calculation
        if (savedInstanceState == null) {
            // On recreation the answer comes from onRestoreInstanceState instead, so a new
            // question is not generated.
            generateCalculation();
        }
    }

    private View.OnClickListener createClickListener() {
        return new ParentalGateClickListener(this);
    }

    /**
     * Generates a new calculation.
     */
    private void generateCalculation( ) {
        // Randomly pick a math operation
        // This is either a multiplication or division.
        Random random = new Random();
        String operation = random.nextInt(2) == 0 ? "x":"/";
        int a = 0;
        int b = 0;

        if(operation.equalsIgnoreCase("x")) {
            // Factors are b in 2..10 and a in 1..10, e.g. 7 x 4 gives answer "28".
            b = random.nextInt(9) + 2;
            a = random.nextInt(10) + 1;
            // The answer is stored as a string so it can be compared to the text input and saved
            // in the bundle.
            answer = "" + (a*b);
        } else {
            // Divisor b is 2..10 and dividend a is 1..10*b, redrawn until it divides evenly, so
            // the answer is a whole number from 1 to 10; e.g. b=4, a=28 gives "7".
            b = (random.nextInt(9) + 2);
            a = random.nextInt(b*10 + 1 - 1) + 1;
            int remainder = a % b;
            while(remainder != 0) {
                a = random.nextInt(b*10 + 1 - 1) + 1;
                remainder = a % b;
            }
            answer = "" + (a/b);
        }

        // Build the calculation string
        // e.g. 2 x 3 =
        String calculation = a + " " + operation + " " + b + " =";
        calculationLabel.setText(calculation);
    }

    /**
     * Restores the state, e.g. after a rotation.
     * See: onSaveInstanceState.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restore the calculation answer
       answer = savedInstanceState.getString("calcResult");
    }

    /**
     * Saves the state, e.g. when the device rotates.
     * A bundle is sent along with the request to save
     * the state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Save the calculation result in the bundle
        outState.putString("calcResult", answer);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key: reports failure to the observer, clears it, and closes. Every key is consumed
        // because true is returned for all keys.
        if(keyCode == 4) {
            LEGOSDKCom.getInstance().getObsParentalGate().onParentalGateCompleted(false);
            // The observer is cleared after notifying so it is told only once.
            LEGOSDKCom.getInstance().setObsParentalGate(null);
            finish();
        }
        return true;
    }

    /**
     * Inflates the menu and hides the browser back item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int resources = getResources().getIdentifier("legosdkwebviewmenu", "menu", this.getPackageName());
        getMenuInflater().inflate(resources, menu);

        MenuItem item = menu.findItem(getResources().getIdentifier("action_browserBack", "id", this.getPackageName()));
        // The shared webview menu is reused, so its browser-back item is hidden here.
        item.setVisible(false);

        return true;
    }

    /**
     * Listens to click events, and checks if it is for the close button.
     * When the close button is clicked, the SDK callback method is invoked with the value 'false'.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int resources = getResources().getIdentifier("action_close", "id", this.getPackageName());

        if (item.getItemId() == resources) {

            // Closing counts as a failed gate, reported the same way as the back key.
            LEGOSDKCom.getInstance().getObsParentalGate().onParentalGateCompleted(false);
            LEGOSDKCom.getInstance().setObsParentalGate(null);
            finish();
        }

        return true;
    }

}
