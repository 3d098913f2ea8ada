// Stand-in for the emojicon library's Emojicon value class: holds one emoji string; not the library's code.
package github.ankushsachdeva.emojicon.emoji

class Emojicon(val emoji: String)
