/*
 * Lets callers add and remove listeners for picture-in-picture mode changes; the listeners are
 * typed as MultiWindowModeListener.
 */
package unnamed;

public interface PictureInPictureListenerRegistry {
    void addOnPictureInPictureModeChangedListener(MultiWindowModeListener multiWindowModeListener);

    void removeOnPictureInPictureModeChangedListener(MultiWindowModeListener multiWindowModeListener);
}
