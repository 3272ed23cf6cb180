/*
 * Stand-in for the Unity player (the engine host), which isn't rebuilt here: a plain view that
 * logs under the tag "Unity" what reaches the player and the game.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "Unity";
    private boolean running;
    private boolean focused;

    public UnityPlayer(Context context) {
        super(context);
    }

    /**
     * What the game receives: the object, its method and the message.
     */
    public static void UnitySendMessage(String object, String method, String message) {
        Log.d(TAG, object + " " + method + " " + message);
    }

    public void resume() {
        running = true;
        Log.d(TAG, "resume");
    }

    public void pause() {
        running = false;
        Log.d(TAG, "pause");
    }

    public void stop() {
        running = false;
        Log.d(TAG, "stop");
    }

    public void quit() {
        running = false;
        Log.d(TAG, "quit");
    }

    public void lowMemory() {
        Log.d(TAG, "lowMemory");
    }

    public void configurationChanged(Configuration config) {
        Log.d(TAG, "configurationChanged " + config.orientation);
    }

    public void windowFocusChanged(boolean hasFocus) {
        focused = hasFocus;
        Log.d(TAG, "windowFocusChanged " + hasFocus);
    }

    /**
     * The game takes input while it runs and has focus.
     */
    public boolean injectEvent(InputEvent event) {
        Log.d(TAG, "injectEvent " + event);
        return running && focused;
    }
}
