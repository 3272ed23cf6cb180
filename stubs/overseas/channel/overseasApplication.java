/*
 * Stand-in for the overseas channel layer's Application, which no registry serves: a plain
 * Application.
 */
package overseas.channel;

import android.app.Application;

public class overseasApplication extends Application {
}
