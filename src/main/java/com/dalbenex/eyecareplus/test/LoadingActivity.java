/*
 * Loads the quiz for the AppItem in the launching intent and hands it to QuizTestActivity.
 * onCreate switches on the AppItem's ordinal. For each quiz item it either asks DataService for a
 * fresh quiz through a callback or, when there is no network, reads DataService's cached copy.
 * Every one of these paths ends in launchQuiz. launchQuiz starts the quiz screen when a quiz is
 * present, or shows an error toast when it is null, and then closes this loading screen either
 * way. An ordinal with no case loads nothing and leaves the loading layout on screen.
 */
package com.dalbenex.eyecareplus.test;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dalbenex.eyecareplus.utils.connection.CheckInternetConnection;


import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AwarenessQuiz;
import com.dalbenex.eyecareplus.apiservice.BasicQuiz;
import com.dalbenex.eyecareplus.apiservice.DataService;
import com.dalbenex.eyecareplus.apiservice.DataServiceCallback;
import com.dalbenex.eyecareplus.apiservice.Quiz;
import com.dalbenex.eyecareplus.test.quiz.QuizTestActivity;

public class LoadingActivity extends BaseTestActivity {

    /**
     * Set once in onCreate from getAppItem and forwarded by launchQuiz to QuizTestActivity.
     */
    public AppItem appItem;
    /**
     * Holds the last quiz loaded, whether fresh or cached; launchQuiz receives the same object as
     * its argument.
     */
    public BasicQuiz quiz;

    @Override
    public AppItem getAppItem() {
        // Reads the intent extra on every call, unlike the appItem field, which keeps the value
        // read in onCreate.
        return (AppItem)getIntent().getSerializableExtra("appItem");
    }

    /**
     * Starts QuizTestActivity with appItem and the quiz as "quizData" when pQuiz is non-null;
     * otherwise shows a toast and finishes. noInternet only picks the toast text. It is true only
     * on the offline path. For example, if the online request fails and the cache also returns
     * null, failure() passes false and the user sees something_went_wrong rather than no_internet.
     */
    public final void launchQuiz(BasicQuiz pQuiz, boolean noInternet) {
        if (pQuiz != null) {
            Intent intent = new Intent(this, QuizTestActivity.class);
            intent.putExtra("appItem", appItem);
            intent.putExtra("quizData", pQuiz);
            startActivity(intent);
            // Finishing here means back from the quiz skips this loading screen.
            finish();
        } else if (pQuiz == null) {
            String message = getString(noInternet ? R.string.no_internet : R.string.something_went_wrong);
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();

            // With no quiz to show, the activity closes and the user returns to the previous
            // screen.
            finish();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        // Must run before any launchQuiz call, because launchQuiz forwards this field.
        appItem = getAppItem();

        // AppItem ordinals of the quiz items
        switch (appItem.ordinal()){
            // Ordinals depend on the AppItem declaration order. Every case follows one pattern.
            // Online, it requests the quiz from DataService and falls back to the cached copy on
            // failure. Otherwise it uses the cached copy directly.
            case 27:
                // A new connection check runs for each case; its result chooses between the
                // DataService request and the cached copy.
                if (new CheckInternetConnection().isNetworkAvailable(this)) {
                    // launchQuiz runs only once DataService calls back, through either success or
                    // failure; until then the loading layout stays on screen.
                    DataService.getInstance().getCataractsQuiz(new DataServiceCallback() {
                        @Override
                        public void success(Object result) {
                            // Cases 27, 32 and 33 cast the result to Quiz, and the awareness cases
                            // cast it to AwarenessQuiz. Both assignments compile into the
                            // BasicQuiz field, so both types are BasicQuiz.
                            quiz = (Quiz) result;
                            launchQuiz(quiz, false);
                        }

                        @Override
                        public void failure() {
                            // A failed request falls back to the cache but still passes noInternet
                            // as false, because the network was reported available.
                            quiz = DataService.getInstance().getCachedCataractsQuiz();
                            launchQuiz(quiz, false);
                        }
                    });
                } else {
                    // Offline, the cached copy is used at once and noInternet is true, so a
                    // missing cache shows the no_internet message.
                    quiz = DataService.getInstance().getCachedCataractsQuiz();
                    launchQuiz(quiz, true);
                }
                break;

            case 32:
                if (new CheckInternetConnection().isNetworkAvailable(this)) {
                    DataService.getInstance().getAccommodationQuiz(new DataServiceCallback() {
                        @Override
                        public void success(Object result) {
                            quiz = (Quiz) result;
                            launchQuiz(quiz, false);
                        }

                        @Override
                        public void failure() {
                            quiz = DataService.getInstance().getCachedAccommodationQuiz();
                            launchQuiz(quiz, false);
                        }
                    });
                } else {
                    quiz = DataService.getInstance().getCachedAccommodationQuiz();
                    launchQuiz(quiz, true);
                }
                break;

            case 33:
                if (new CheckInternetConnection().isNetworkAvailable(this)) {
                    DataService.getInstance().getDryEyeQuiz(new DataServiceCallback() {
                        @Override
                        public void success(Object result) {
                            quiz = (Quiz) result;
                            launchQuiz(quiz, false);
                        }

                        @Override
                        public void failure() {
                            quiz = DataService.getInstance().getCachedDryEyeQuiz();
                            launchQuiz(quiz, false);
                        }
                    });
                } else {
                    quiz = DataService.getInstance().getCachedDryEyeQuiz();
                    launchQuiz(quiz, true);
                }
                break;

            // Cases 34 to 39 follow the same pattern but call the awareness-quiz methods of
            // DataService and cast results to AwarenessQuiz.
            case 34:
                if (new CheckInternetConnection().isNetworkAvailable(this)) {
                    DataService.getInstance().getGeneralAwarenessQuiz(new DataServiceCallback() {
                        @Override
                        public void success(Object result) {
                            quiz = (AwarenessQuiz) result;
                            launchQuiz(quiz, false);
                        }

                        @Override
                        public void failure() {
                            quiz = DataService.getInstance().getCachedGeneralAwarenessQuiz();
                            launchQuiz(quiz, false);
                        }
                    });
                } else {
                    quiz = DataService.getInstance().getCachedGeneralAwarenessQuiz();
                    launchQuiz(quiz, true);
                }
                break;

            // The cases are not in ordinal order (39 comes before 38, 37, 36, 35); only the
            // ordinal value matters to the switch.
            case 39:
                if (new CheckInternetConnection().isNetworkAvailable(this)) {
                    DataService.getInstance().getBreathingAwarenessQuiz(new DataServiceCallback() {
                        @Override
                        public void success(Object result) {
                            quiz = (AwarenessQuiz) result;
                            launchQuiz(quiz, false);
                        }

                        @Override
                        public void failure() {
                            quiz = DataService.getInstance().getCachedBreathingAwarenessQuiz();
                            launchQuiz(quiz, false);
                        }
                    });
                } else {
                    quiz = DataService.getInstance().getCachedBreathingAwarenessQuiz();
                    launchQuiz(quiz, true);
                }
                break;

            case 38:
                if (new CheckInternetConnection().isNetworkAvailable(this)) {
                    DataService.getInstance().getWaterNeedAwarenessQuiz(new DataServiceCallback() {
                        @Override
                        public void success(Object result) {
                            quiz = (AwarenessQuiz) result;
                            launchQuiz(quiz, false);
                        }

                        @Override
                        public void failure() {
                            quiz = DataService.getInstance().getCachedWaterNeedAwarenessQuiz();
                            launchQuiz(quiz, false);
                        }
                    });
                } else {
                    quiz = DataService.getInstance().getCachedWaterNeedAwarenessQuiz();
                    launchQuiz(quiz, true);
                }
                break;

            case 37:
                if (new CheckInternetConnection().isNetworkAvailable(this)) {
                    DataService.getInstance().getFirstAidAwarenessQuiz(new DataServiceCallback() {
                        @Override
                        public void success(Object result) {
                            quiz = (AwarenessQuiz) result;
                            launchQuiz(quiz, false);
                        }

                        @Override
                        public void failure() {
                            quiz = DataService.getInstance().getCachedFirstAidAwarenessQuiz();
                            launchQuiz(quiz, false);
                        }
                    });
                } else {
                    quiz = DataService.getInstance().getCachedFirstAidAwarenessQuiz();
                    launchQuiz(quiz, true);
                }
                break;

            case 36:
                if (new CheckInternetConnection().isNetworkAvailable(this)) {
                    DataService.getInstance().getCataractsAwarenessQuiz(new DataServiceCallback() {
                        @Override
                        public void success(Object result) {
                            quiz = (AwarenessQuiz) result;
                            launchQuiz(quiz, false);
                        }

                        @Override
                        public void failure() {
                            quiz = DataService.getInstance().getCachedCataractsAwarenessQuiz();
                            launchQuiz(quiz, false);
                        }
                    });
                } else {
                    quiz = DataService.getInstance().getCachedCataractsAwarenessQuiz();
                    launchQuiz(quiz, true);
                }
                break;

            case 35:
                if (new CheckInternetConnection().isNetworkAvailable(this)) {
                    DataService.getInstance().getGlaucomaAwarenessQuiz(new DataServiceCallback() {
                        @Override
                        public void success(Object result) {
                            quiz = (AwarenessQuiz) result;
                            launchQuiz(quiz, false);
                        }

                        @Override
                        public void failure() {
                            quiz = DataService.getInstance().getCachedGlaucomaAwarenessQuiz();
                            launchQuiz(quiz, false);
                        }
                    });
                } else {
                    quiz = DataService.getInstance().getCachedGlaucomaAwarenessQuiz();
                    launchQuiz(quiz, true);
                }
                break;

            // An ordinal with no case requests nothing and never calls launchQuiz, so this
            // activity stays open showing the loading layout.
            default:
                break;
        }
    }

}
