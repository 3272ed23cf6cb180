/*
 * Stand-in for the overseas channel layer's callback (see overseas_2).
 */
package overseas.channel;

import android.os.Bundle;

public interface overseasCallback {
    void onSuccess(Bundle bundle);

    void onFail(Bundle bundle);
}
