package unnamed;

import com.dalbenex.eyecareplus.ui.BaseViewModel;

/**
 * The view model base under another name: a ViewModel that resolves from the Koin graph AppStart
 * started.
 */
public class KoinHolder extends BaseViewModel {
}
