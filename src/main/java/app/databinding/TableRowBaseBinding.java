/*
 * Abstract binding for the sport_table_standing_row_view layout that holds its table row and seven
 * child views as final fields. The constructor stores each argument once. The static inflate hands
 * creation to the data-binding library, which returns the binding made for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;

import ch.blick.news.base.ui.customview.PlaceholderTextView;

public abstract class TableRowBaseBinding extends androidx.databinding.ViewDataBinding
{

    public static final int DEFAULT_VIEW_INDEX = 0;
    public final PlaceholderTextView gamesPlayedText;
    public final PlaceholderTextView goalDifferenceText;
    public final ImageView logoImage;
    public final View separatorLine;
    public final PlaceholderTextView pointsText;
    public final TableRow rowLayout;
    public final PlaceholderTextView rankText;
    public final PlaceholderTextView teamNameText;

    /**
     * Callers must keep the exact order: row, games played, goal difference, logo, separator,
     * points, rank, team name. Five of these share PlaceholderTextView, so a swap among those
     * binds them to the wrong fields without any error.
     */
    public TableRowBaseBinding(Object obj, View root, TableRow rowLayout, PlaceholderTextView gamesPlayedText, PlaceholderTextView goalDifferenceText, ImageView logoImage, View separatorLine, PlaceholderTextView pointsText, PlaceholderTextView rankText, PlaceholderTextView teamNameText) {
        super(obj, root, 0);
        this.rowLayout = rowLayout;
        this.gamesPlayedText = gamesPlayedText;
        this.goalDifferenceText = goalDifferenceText;
        this.logoImage = logoImage;
        this.separatorLine = separatorLine;
        this.pointsText = pointsText;
        this.rankText = rankText;
        this.teamNameText = teamNameText;
    }

    /**
     * Inflates sport_table_standing_row_view into the parent (or only against it) and returns its binding.
     */
    public static TableRowBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.sport_table_standing_row_view, root, attachToRoot, null);
    }
}
