/*
 * Makes the app's Application class a GarmeVikApplication, inheriting its onCreate setup.
 */
package com.quasano.and.crazytandy;

import garmevik.jedigames.platform.GarmeVikApplication;

//应用的Application需继承HuChiApplication
public class MainApplication extends GarmeVikApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
