/*
 * Callback that NXToyPlateManager.showPlate passes to the plate dialog, or to the listener of the
 * server's plate answer. Results arrive as the base NXToyResult type.
 */
package kr.co.callalin.npaccount.listener;

import com.callalin.core.requestpostman.result.NXToyResult;

/**
 * Hears what an item of a plate (the SDK's menu) did: a game's own item hands its meta, an
 * item's screen (backup, restore, push settings) its result.
 */
public interface NPPlateListener {

    void onActionPerformedResult(NXToyResult result);
}
