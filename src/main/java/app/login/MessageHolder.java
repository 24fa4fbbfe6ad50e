/*
 * Holds a text and an int mode. toString wraps text in angle brackets only for mode 4, so "id"
 * becomes "<id>". As a Gson ObjectConstructor, construct always throws JsonIOException with text
 * as its message.
 */
package app.login;

public final class MessageHolder implements com.google.gson.internal.ObjectConstructor<Object> {

    public String text;

    public final int mode;

    public MessageHolder(String msg) {
        super();

        mode = 2;

        this.text = msg;
    }

    public MessageHolder(String message, int type){

        mode = type;
        text = message;
    }

    /**
     * text stays null here, so toString in mode 4 yields "<null>".
     */
    public MessageHolder(int type){
        mode = type;
    }

    @Override
    public String toString() {
        switch(mode) {
            case 4:
                return "<" + text + '>';

            default:
                return super.toString();
        }
    }

    @Override
    public Object construct() {
        throw new com.google.gson.JsonIOException(this.text);
    }
}
