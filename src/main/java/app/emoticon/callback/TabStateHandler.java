/*
 * Switches the activity's screen between loading, network-error, generic-error and
 * waterfall-content layouts according to the TabState it receives. Each case sets the visibility
 * of all three status views (loading, error and network error) and the binding's content flag. As
 * a result, moving from any state to another leaves at most one status view visible. A null state,
 * or a constant with no case, reaches no branch and changes nothing.
 */
package app.emoticon.callback;

import android.view.View;

import com.ikeyboard.theme.green.zombie.skull.R;
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import state.TabState;

public final class TabStateHandler extends Lambda implements Function1 {
    public final EmoticonContentActivity activity;

    public TabStateHandler(EmoticonContentActivity activity) {
        super(1);

        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        TabState tabState = (TabState) o;

        if (tabState != null) {

            switch (tabState) {
                case LOADING: {
                    EmoticonContentActivity.getBinding(activity).loadingView.setVisibility(View.VISIBLE);
                    EmoticonContentActivity.getBinding(activity).errorView.setVisibility(View.GONE);
                    EmoticonContentActivity.getBinding(activity).networkErrorView.setVisibility(View.GONE);
                    // All three non-content states hide the content through
                    // setContentShown(false); only WATER_FALL passes true.
                    EmoticonContentActivity.getBinding(activity).setContentShown(false);
                }
                break;
                case NETWORK_ERROR_TAB: {
                    EmoticonContentActivity.getBinding(activity).networkErrorView.setVisibility(View.VISIBLE);
                    EmoticonContentActivity.getBinding(activity).errorView.setVisibility(View.GONE);
                    EmoticonContentActivity.getBinding(activity).loadingView.setVisibility(View.GONE);
                    EmoticonContentActivity.getBinding(activity).setContentShown(false);
                }
                break;
                case OTHER_EXCEPTION_TAB: {
                    EmoticonContentActivity.getBinding(activity).errorView.setVisibility(View.VISIBLE);
                    EmoticonContentActivity.getBinding(activity).loadingView.setVisibility(View.GONE);
                    EmoticonContentActivity.getBinding(activity).networkErrorView.setVisibility(View.GONE);
                    EmoticonContentActivity.getBinding(activity).setContentShown(false);
                }
                break;
                case WATER_FALL: {
                    EmoticonContentActivity.getBinding(activity).setContentShown(true);
                    EmoticonContentActivity.getBinding(activity).errorView.setVisibility(View.GONE);
                    EmoticonContentActivity.getBinding(activity).networkErrorView.setVisibility(View.GONE);
                    EmoticonContentActivity.getBinding(activity).loadingView.setVisibility(View.GONE);
                    // Only this branch touches headerView, icon and titleView, and no case here
                    // shows them again, so they stay hidden after a switch back to another state.
                    EmoticonContentActivity.getBinding(activity).headerView.setVisibility(View.GONE);

                    // The waterfall layout puts a gray, bordered, rounded background on the
                    // RecyclerView itself.
                    EmoticonContentActivity.getBinding(activity).recyclerView.setBackgroundResource(R.drawable.bg_gray_border_corners_12dp);

                    // INVISIBLE rather than GONE keeps the icon and title holding their layout
                    // space while they are not drawn.
                    EmoticonContentActivity.getBinding(activity).icon.setVisibility(View.INVISIBLE);
                    EmoticonContentActivity.getBinding(activity).titleView.setVisibility(View.INVISIBLE);
                }
                break;
                default:
            }
        }
        return Unit.INSTANCE;
    }

}
