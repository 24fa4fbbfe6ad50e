package request;

/** An image request's outcome for the view that shows it: hidden on failure, shown on success. */
public interface RequestCallback {
    void hideImage();

    void onSuccess();
}
