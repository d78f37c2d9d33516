/*
 * A coroutine block that drives HomeViewModel's load. It marks LOADING, starts an ApiClient
 * request and returns at once. The callback later fills homeLiveData before setting SUCCESS, so
 * observers of SUCCESS find the tabs already in place.
 */
package app.keyboard.home;

import com.bralerix.data.net.ApiClient;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import pager.HomePage;
import state.LoadState;

/** Loads the keyboard page's tabs: LOADING, then the tabs and SUCCESS, or ERROR when the server fails. */
public final class HomeDataLoader implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final HomeViewModel viewModel;

    public HomeDataLoader(HomeViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.loadState.setValue(LoadState.LOADING);
        ApiClient.getJson(HomeViewModel.PATH, (json, error) -> {
            if (error != null) {
                // On error homeLiveData keeps its previous tabs, and only the state changes.
                viewModel.loadState.setValue(LoadState.ERROR);
                return;
            }
            viewModel.homeLiveData.setValue(HomePage.listFromJson(json));
            viewModel.loadState.setValue(LoadState.SUCCESS);
        });
        return Unit.INSTANCE;
    }
}
