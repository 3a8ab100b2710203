/*
 * One LiveData observer class whose kind, fixed at construction, picks which target and which
 * value type onChanged handles. Each case casts the target and the value to the types for that
 * kind, so an observer built with a mismatched target makes onChanged throw ClassCastException.
 * Kinds 0 to 6 update a presenter or a view, and every other kind reports a finished operation to
 * a callback.
 */
package app.player.settings2;

import android.text.Html;
import android.widget.TextView;

import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.ui.views.CaptionsSubmenuView;
import com.jwplayer.ui.views.ControlbarView;
import com.jwplayer.ui.views.ControlsContainerView;
import com.jwplayer.ui.views.MenuView;
import com.jwplayer.ui.views.OverlayView;
import com.jwplayer.ui.views.PlaylistView;
import com.lansano.otpublishers.headless.Public.OTNetworkRequestCallback;

import java.util.List;

import welrero.NextUpCardView;

public final class ViewUpdater implements androidx.lifecycle.Observer {
    public final int kind;
    public final Object target;

    /**
     * kind selects the target type: 0 ControlsPresenter2, 1 CaptionsSubmenuView, 2 ControlbarView,
     * 3 ControlsContainerView, 4 MenuView, 5 OverlayView, 6 PlaylistView, and any other value
     * OTNetworkRequestCallback.
     */
    public ViewUpdater(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        int none = 0;
        boolean visible = true;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    // The value is ignored; any change marks fullscreen and closes the controls.
                    ControlsPresenter2 presenter = (ControlsPresenter2) target;
                    presenter.fullscreenLive.setValue(Boolean.TRUE);
                    presenter.setActive(Boolean.FALSE);
                    return;
                }
            case 1:
                {
                    CaptionsSubmenuView view = (CaptionsSubmenuView) target;
                    Caption caption = (Caption) value;
                    int viewFlag = CaptionsSubmenuView.f;
                    if (caption != null) {
                        // A caption with no id in view.b clears the selection, the same as a null
                        // caption.
                        Integer checkedId = (Integer) view.b.get(caption);
                        if (checkedId != null) {
                            // The check runs with no listener installed, and view.e is set back
                            // afterwards, so this programmatic selection is not reported to that
                            // listener.
                            view.setOnCheckedChangeListener(null);
                            view.check(checkedId);
                            view.setOnCheckedChangeListener(view.e);
                        } else {
                            view.clearCheck();
                        }
                    } else {
                        view.clearCheck();
                    }
                    return;
                }
            case 2:
                {
                    ControlbarView view = (ControlbarView) target;
                    List markers = (List) value;
                    view.C.setChapterCueMarkers(markers);
                    return;
                }
            case 3:
                {
                    ControlsContainerView view = (ControlsContainerView) target;
                    Boolean visibleFlag = (Boolean) value;
                    int viewFlag = ControlsContainerView.z0;
                    view.getClass();
                    // Null counts as visible; false gives 8 (View.GONE), and anything else gives 0
                    // (View.VISIBLE).
                    int visibility = !(visibleFlag != null ? visibleFlag.booleanValue() : visible) ? 8 : none;
                    view.y.setVisibility(visibility);
                    return;
                }
            case 4:
                {
                    MenuView view = (MenuView) target;
                    QualityLevel level = (QualityLevel) value;
                    int menuFlag = MenuView.V;
                    view.getClass();
                    // A null level keeps the previous label in view.A.
                    if (level != null) {
                        view.A = level.getLabel();
                    }
                    return;
                }
            case 5:
                {
                    OverlayView view = (OverlayView) target;
                    String text = (String) value;
                    String empty = "";
                    String html;
                    if (text == null) {
                        html = "";
                    } else {
                        int overlayFlag = OverlayView.F;
                        view.getClass();
                        // HTML markup is reduced to plain text; null text gives an empty label and
                        // an empty content description.
                        html = Html.fromHtml(text).toString();
                    }
                    TextView label = view.y;
                    label.setText(html);
                    label.setContentDescription(text != null ? Html.fromHtml(text).toString() : empty);
                    return;
                }
            case 6:
                {
                    PlaylistView view = (PlaylistView) target;
                    Boolean enabled = (Boolean) value;
                    int playlistFlag = PlaylistView.C0;
                    view.getClass();
                    boolean booleanValue = enabled;
                    NextUpCardView cardView = view.V;
                    // The card is shown with two values read from view.y, or hidden.
                    if (booleanValue) {
                        cardView.show(Integer.valueOf(view.y.j), Integer.valueOf(view.y.B));
                    } else {
                        cardView.hide();
                    }
                    return;
                }
            default:
                {
                    OTNetworkRequestCallback callback = (OTNetworkRequestCallback) target;
                    tasks.OperationResult result = (tasks.OperationResult) value;
                    // Only finished operations call back: SUCCEEDED passes true and any other
                    // finished status passes false, since none is 0; null results and unfinished
                    // operations call nothing.
                    if (result != null) {
                        tasks.OperationResult.OperationStatus status = result.getStatus();
                        if (status.isFinished()) {
                            callback.onCompletion(status == tasks.OperationResult.OperationStatus.SUCCEEDED ? true : none != 0);
                        }
                    }
                    return;
                }
        }
    }
}
