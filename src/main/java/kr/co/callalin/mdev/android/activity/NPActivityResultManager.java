package kr.co.callalin.mdev.android.activity;

import android.content.Intent;

import com.callalin.core.log.NXLog;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 * Activity result를 전달 받기 위한 런처
 * </pre>
 */
public class NPActivityResultManager {
	/**
	 * Activity Result Callback
	 *
	 */
	public interface ActivityResultCallback{
		/**
		 * Called at most once per registration, with the activity result passed through.
		 */
		void onActivityResult(int requestCode, int resultCode, Intent data);
	}

	/**
	 * volatile makes the double-checked creation in getInstance publish a fully built instance.
	 */
	private static volatile NPActivityResultManager instance = null;
	/**
	 * One callback per request code. Registering the same code again replaces the earlier
	 * callback.
	 */
	private Map<Integer,ActivityResultCallback> callbacks = new HashMap<Integer,ActivityResultCallback>();
	
	private NPActivityResultManager(){
		
	}
	
	public static NPActivityResultManager getInstance() {
		
		
		if (instance == null) {
			synchronized (NPActivityResultManager.class) {
				if (instance == null) {
					instance = new NPActivityResultManager();
				}
			}
		}
		
		return instance;
	}
	
    public static void disposeOfInstance() {
    	
    	// Registered callbacks are dropped along with the instance. The next getInstance starts
    	// empty.
    	if (instance != null) {
    		instance = null;
    	}
    	
    	return;
    }
    
    /**
     * 콜백 등록
     * @param requestCode
     * @param callback
     */
    public void registerActivityResultCallback(int requestCode, ActivityResultCallback callback){
    	callbacks.put(requestCode, callback);
    }
    
    /**
     * 액티비티에서 처리 담당
     * 등록한 콜백이 존재하는지 여부 체크후 콜백 실행 
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
    	ActivityResultCallback callback = callbacks.get(requestCode);
    	NXLog.debug("onActivityResult requestCode :" + requestCode +"  callback :" + callback);
    	// Callbacks are one-shot and unknown codes are ignored. The entry is removed after the
    	// call, so a callback that re-registers its own code is removed again.
    	if(callback!=null){
    		callback.onActivityResult(requestCode, resultCode, data);
    		callbacks.remove(requestCode);
    	}
    }

}
