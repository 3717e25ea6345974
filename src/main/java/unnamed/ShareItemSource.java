/*
 * Contract for an object that exposes a title and accepts a SurveyListener.
 */
package unnamed;

public interface ShareItemSource {
    String getTitle();
    void setListener(SurveyListener listener);
}
