/*
 * Unchecked exception type that adds nothing to RuntimeException.
 */
package media.mixer.app.cameraphotoeditor.Animationcomponent.exception;

public class NullStateListenerException extends RuntimeException {

}
