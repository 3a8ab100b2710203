/*
 * Reacts to observed Booleans by changing visibility or ConstraintSet layout of several player
 * views. The mode fixed at construction picks both the view type that `view` is cast to and the
 * update. Mode 0 gates a text child of the center controls. Mode 1 sets one value for the chapters
 * view in its parent's constraints. Mode 2 rebuilds the audio/captions submenu constraints. Other
 * modes gate the quality submenu's visibility.
 */
package welrero;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;

import ch.blick.news.fr.R;

import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.ChaptersView;
import com.jwplayer.ui.views.MenuView;
import com.jwplayer.ui.views.QualitySubmenuView;

public final class ViewStateObserver implements Observer {
    // Selects which view this observer updates and how
    public final int mode;
    public final ViewGroup view;

    public ViewStateObserver(ViewGroup view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onChanged(Object obj) {
        ConstraintLayout constraintLayout;
        switch (mode) {
            case 0:
                CenterControlsView centerControlsView = (CenterControlsView) this.view;
                Boolean isVisible = (Boolean) obj;
                // B is shown only when three things hold: the value is true, B already has text,
                // and B0 is not VISIBLE (0). For example, true with empty text still gives GONE.
                // The value is unboxed, so null throws.
                centerControlsView.B.setVisibility((isVisible.booleanValue() && centerControlsView.B.getText().length() > 0 && centerControlsView.B0.getVisibility() != 0) ? 0 : 8);
                return;
            case 1:
                ChaptersView chaptersView = (ChaptersView) this.view;
                Boolean isActive = (Boolean) obj;
                // The parent is cast to ConstraintLayout, so the chapters view must sit directly
                // inside one. A detached view with a null parent leaves everything unchanged.
                ConstraintLayout parent = (ConstraintLayout) chaptersView.getParent();
                if (parent != null) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    // A new ConstraintSet is created on every change; c(parent) precedes the edit
                    // and a(parent) follows it, on the same parent.
                    constraintSet.c(parent);
                    // A null value counts as inactive. Active gives e0 a value of 0.7f, and
                    // inactive gives 1.0f.
                    if (isActive != null ? isActive.booleanValue() : false) {
                        constraintSet.h(chaptersView.getId()).d.e0 = 0.7f;
                    } else {
                        constraintSet.h(chaptersView.getId()).d.e0 = 1.0f;
                    }
                    constraintSet.a(parent);
                    return;
                }
                return;
            case 2:
                MenuView menuView = (MenuView) this.view;
                // The if below unboxes this value, so a null update throws.
                Boolean bool = (Boolean) obj;

                // findViewById returns null if submenu_audio_captions_fullscreen is not inside the
                // menu view, and that null is then handed to c and a.
                constraintLayout = (ConstraintLayout) menuView.findViewById(R.id.submenu_audio_captions_fullscreen);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.c(constraintLayout);

                // Audio tracks and captions side by side, or stacked
                if (bool) {
                    // In this branch the audio text and audiotracks view are tied to the
                    // fullscreen container and the menu view. The caption text and captions view
                    // are tied to submenu_audio_captions_fullscreen_guideline, and the caption
                    // text is also tied to the menu view's parent id. No line links the captions
                    // below the audio tracks.
                    constraintSet.e(R.id.menu_submenu_audio_text, 6, R.id.submenu_audio_captions_fullscreen, 6);
                    constraintSet.e(R.id.menu_submenu_audio_text, 3, menuView.getId(), 3);
                    constraintSet.e(R.id.submenu_audiotracks_view, 6, menuView.getId(), 6);
                    constraintSet.e(R.id.submenu_audiotracks_view, 3, R.id.menu_submenu_audio_text, 4);
                    constraintSet.e(R.id.menu_submenu_caption_text, 6, R.id.submenu_audio_captions_fullscreen_guideline, 7);
                    constraintSet.e(R.id.menu_submenu_caption_text, 3, ((View) menuView.getParent()).getId(), 3);
                    constraintSet.e(R.id.submenu_captions_view, 6, R.id.submenu_audio_captions_fullscreen_guideline, 7);
                    constraintSet.e(R.id.submenu_captions_view, 3, R.id.menu_submenu_caption_text, 4);
                    // Only this branch sets w, giving 0.0f to both list views along with d0_3 of
                    // 0.5f.
                    constraintSet.h(R.id.submenu_captions_view).d.d0_3 = 0.5f;
                    constraintSet.h(R.id.submenu_captions_view).d.w = 0.0f;
                    constraintSet.h(R.id.submenu_audiotracks_view).d.d0_3 = 0.5f;
                    constraintSet.h(R.id.submenu_audiotracks_view).d.w = 0.0f;
                } else {
                    // This branch chains the caption text below submenu_audiotracks_view and ties
                    // both list views to the menu view on sides 6 and 7. It leaves the guideline
                    // out.
                    constraintSet.e(R.id.menu_submenu_audio_text, 6, R.id.submenu_audio_captions_fullscreen, 6);
                    constraintSet.e(R.id.menu_submenu_audio_text, 3, menuView.getId(), 3);
                    constraintSet.e(R.id.submenu_audiotracks_view, 6, menuView.getId(), 6);
                    constraintSet.e(R.id.submenu_audiotracks_view, 7, menuView.getId(), 7);
                    constraintSet.e(R.id.submenu_audiotracks_view, 3, R.id.menu_submenu_audio_text, 4);
                    constraintSet.e(R.id.menu_submenu_caption_text, 6, R.id.submenu_audio_captions_fullscreen, 6);
                    constraintSet.e(R.id.menu_submenu_caption_text, 3, R.id.submenu_audiotracks_view, 4);
                    constraintSet.e(R.id.submenu_captions_view, 6, menuView.getId(), 6);
                    constraintSet.e(R.id.submenu_captions_view, 7, menuView.getId(), 7);
                    constraintSet.e(R.id.submenu_captions_view, 3, R.id.menu_submenu_caption_text, 4);
                    // d0_3 goes back to 1.0f for both list views, but w is not touched in this
                    // branch.
                    constraintSet.h(R.id.submenu_captions_view).d.d0_3 = 1.0f;
                    constraintSet.h(R.id.submenu_audiotracks_view).d.d0_3 = 1.0f;
                }

                constraintSet.a(constraintLayout);
                // b(false) runs after the constraints are handed back, in both branches.
                menuView.b(false);
                return;
            default:
                QualitySubmenuView qualitySubmenuView = (QualitySubmenuView) this.view;
                Boolean isChecked = (Boolean) obj;

                // c.visible is read at the moment of this change, and a null value there counts as
                // not visible.
                Boolean isEnabled = qualitySubmenuView.c.visible.getValue();

                boolean isQualityEnabled = isEnabled != null ? isEnabled.booleanValue() : false;

                // A null incoming value counts as true, so c.visible alone then decides; false
                // always gives GONE. For example, true with c.visible false gives GONE, and null
                // with c.visible true gives VISIBLE.
                if (isChecked != null ? isChecked.booleanValue() : true) {
                    qualitySubmenuView.setVisibility(isQualityEnabled ? 0 : 8);
                } else {
                    qualitySubmenuView.setVisibility(8);
                }
        }
    }
}
