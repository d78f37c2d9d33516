/*
 * A coroutine body written in Kotlin's state-machine form. invoke builds a fresh instance through
 * create and runs invokeSuspend. At label 0, invokeSuspend runs FetchTypes on the IO dispatcher
 * through withContext; if that suspends, it returns and is resumed later with the fetched list in
 * result. Both paths then merge the types into the activity's view model on the launching
 * dispatcher.
 */
package tryoutlist;

import android.util.Log;

import com.bralerix.data.model.Multiple;
import com.bralerix.data.model.keyboard.TryoutKeyboardAd;
import com.bralerix.data.net.ApiClient;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import nativead.NativeAd;
import shareads.TryoutNativeAd;

/**
 * Loads the try-out list's rows: their kinds come from the content server (api/tryout_items.json: {"items":[{"type":n}]},
 * n a Multiple type), read off the main thread; the rows are added after the rows already listed (the title).
 */
public final class LoadTryoutsBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TryoutKeyboardActivity activity;
    /**
     * The resume point: 0 before the fetch and 1 once withContext has started. It is set before
     * suspending, so the resumed call skips the fetch.
     */
    private int label;

    public LoadTryoutsBlock(TryoutKeyboardActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each launch gets a new instance bound to its completion, so label state is never shared
        // between runs.
        return (Continuation<Unit>) (Continuation) new LoadTryoutsBlock(activity, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadTryoutsBlock) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            label = 1;
            result = BuildersKt.withContext(Dispatchers.getIO(), new FetchTypes(null), this);
            // COROUTINE_SUSPENDED means the IO work is still running; returning it hands control
            // back, and the runtime later calls invokeSuspend again with the list.
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        } else {
            // On the resumed path, a failure from withContext is rethrown here instead of being
            // treated as a list.
            ResultKt.throwOnFailure(result);
        }
        TryoutViewModel viewModel = activity.getViewModel();
        List<Multiple> current = viewModel.tryoutItems.getValue();
        // A copy is built so the LiveData's current list is not changed in place; existing rows
        // such as the title stay first.
        ArrayList<Multiple> rows = current == null ? new ArrayList<>() : new ArrayList<>(current);
        // Only ad types add rows and all others are skipped. Example: types [TYPE_AD, other,
        // TYPE_AD] append at most two ad rows.
        for (Object type : (List<?>) result) {
            if ((Integer) type == Multiple.TYPE_AD) {
                // getNativeAd is read right after loadAd, so a row is added only if an ad is
                // already available at that moment.
                TryoutNativeAd.INSTANCE.loadAd(activity);
                NativeAd ad = TryoutNativeAd.INSTANCE.getNativeAd();
                if (ad != null) {
                    rows.add(new TryoutKeyboardAd(ad));
                }
            }
        }
        // setValue is main-thread only, so this block must be launched on the main thread.
        viewModel.tryoutItems.setValue(rows);
        return Unit.INSTANCE;
    }

    /** The row kinds from the content server; none when it cannot be read. */
    static final class FetchTypes extends SuspendLambda implements Function2<Object, Object, Object> {
        FetchTypes(Continuation continuation) {
            super(2, continuation);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new FetchTypes((Continuation) completion);
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            return ((FetchTypes) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // Runs inside withContext on the IO dispatcher, which keeps the blocking
            // ApiClient.getJson call off the main thread.
            ResultKt.throwOnFailure(result);
            ArrayList<Integer> types = new ArrayList<>();
            try {
                // A reply without an items array leaves the list empty, and entries without a type
                // field become -1.
                JSONArray items = ApiClient.getJson("api/tryout_items.json").optJSONArray("items");
                for (int i = 0; items != null && i < items.length(); i++) {
                    types.add(items.getJSONObject(i).optInt("type", -1));
                }
            } catch (IOException | JSONException e) {
                // Only IO and JSON errors are caught; the types parsed before the error are still
                // returned.
                Log.w("LoadTryoutsBlock", "try-out items not loaded: " + e.getMessage());
            }
            return types;
        }
    }
}
