/*
 * Wires the theme_preview layout for the DIY creator. Construction looks up the keyboard and sorts
 * its rows' children into groups by tag and position for the page to style. It gives the keys,
 * function keys and space the key click listener, and connects the two sliders: blur goes to the
 * listener, opacity straight to the keyboard background. The switch button flips the mode and the
 * keyboard's visibility and reports both to the listener.
 */
package preview

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.children
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ikeyboard.theme.green.zombie.skull_2.R

/**
 * The DIY creator's keyboard preview (layout theme_preview): its keys by kind for the page to lay out, its tip
 * lines and its blur and opacity sliders. The switch button hides and shows the keyboard (mode 1 and 0); a tap on
 * a key goes to keyClick.
 */
class ThemePreviewHolder(
    val root: ViewGroup,
    switchButton: FloatingActionButton,
    private val listener: Listener,
    keyClick: View.OnClickListener
) {
    interface Listener {
        fun onModeChanged(mode: Int)
        fun onPreviewHidden()
        fun onThemeSelected(themeId: Int)
        fun onBlurChanged(blurRadius: Float, open: Boolean)
    }

    class TipsWidgetBinding(val root: TextView) {
        fun initTipsView() {
            root.visibility = View.VISIBLE
        }
    }

    /** A slider from 0 to 100 that reports each change. */
    class SeekBarWidgetBinding(val root: SeekBar, private val onChange: (Int) -> Unit) {
        fun initSeekBar() {
            root.max = 100
            root.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = onChange(progress)
                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }
    }

    /**
     * Throws at construction if the layout lacks any id looked up here.
     */
    private fun <T : View> find(id: Int): T = root.findViewById<T>(id)!!
    private val keyboard: LinearLayout = find(R.id.preview_keyboard)
    /**
     * Every child of the keyboard must be a ViewGroup row, or the cast throws.
     */
    private val rows = keyboard.children.map { it as ViewGroup }.toList()
    private var mode = 0
    /**
     * getRoot looks the view up again on each call.
     */
    val addition = ViewBinding { find<View>(R.id.preview_addition) }
    val keys = rows.flatMap { row -> row.children.filter { it.tag == "key" } }
    val functionKeys = rows.flatMap { row -> row.children.filter { it.tag == "function" } }
    val space: View = find(R.id.preview_space)
    val leftKeys = rows.map { it.getChildAt(0) }
    val rightKeys = rows.map { it.getChildAt(it.childCount - 1) }
    val bottomKeys = rows.last().children.toList()
    val tipsWidgetBinding = TipsWidgetBinding(find(R.id.preview_tips))
    val tipsWidgetEffectBinding = TipsWidgetBinding(find(R.id.preview_tips_effect))
    /**
     * Progress maps to a radius of one quarter: 60 gives 15, and 0 reports the blur as off.
     */
    val seekBarBlurBinding = SeekBarWidgetBinding(find(R.id.preview_seek_blur)) {
        listener.onBlurChanged(it / 4f, it > 0)
    }
    val seekBarOpacityBinding = SeekBarWidgetBinding(find(R.id.preview_seek_opacity)) {
        // mutate keeps the alpha change away from other users of the same drawable; 60 gives 60 *
        // 255 / 100 = 153 in integer math.
        keyboard.background?.mutate()?.alpha = it * 255 / 100
    }

    init {
        (keys + functionKeys + space).forEach { it.setOnClickListener(keyClick) }
        switchButton.setOnClickListener {
            // The mode toggles between 0 and 1; onPreviewHidden follows only the switch to 1.
            mode = 1 - mode
            keyboard.visibility = if (mode == 0) View.VISIBLE else View.GONE
            listener.onModeChanged(mode)
            if (mode == 1) listener.onPreviewHidden()
        }
    }
}
