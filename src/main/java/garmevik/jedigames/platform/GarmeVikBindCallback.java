/*
 * Single-method callback that reports an integer result code with a message.
 */
package garmevik.jedigames.platform;

public interface GarmeVikBindCallback {

    void result(int code, String msg);
}
