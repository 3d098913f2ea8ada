package com.teltator.frenchkeyboard.Keyboard

import com.teltator.frenchkeyboard.Activitys.KeyboardSetting

/** The drawer's settings item: the same keyboard theme settings. */
class ImePreferences : KeyboardSetting()
