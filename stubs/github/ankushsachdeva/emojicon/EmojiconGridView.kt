// Stand-in for the emojicon library's grid view: only a holder for the click listener interface; not the library's code.
package github.ankushsachdeva.emojicon

import github.ankushsachdeva.emojicon.emoji.Emojicon

class EmojiconGridView {
    interface OnEmojiconClickedListener {
        fun onEmojiconClicked(emojicon: Emojicon?)
    }
}
