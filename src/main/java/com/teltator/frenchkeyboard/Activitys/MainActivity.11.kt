package com.teltator.frenchkeyboard.Activitys

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.AsyncTask
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teltator.frenchkeyboard.Utils.MyEditText
import com.teltator.frenchkeyboard.Utils.KeyboardData

import github.ankushsachdeva.emojicon.b_2
import github.ankushsachdeva.emojicon.h

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URLEncoder

import org.apache.http.HttpResponse
import org.apache.http.client.methods.HttpPost
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.params.HttpParams
import org.apache.http.params.HttpProtocolParams
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MainActivity : AppCompatActivity(), View.OnClickListener, yuku.ambilwarna.a_2.h {
    companion object {
        /**
         * Writes the shared keyBounds and returns that same object, so a later call replaces what
         * an earlier caller got. For a view at screen (10, 20) sized 100x40 the result is left 10,
         * top 20, right 110, bottom 60.
         */
        fun getViewBounds(view: View?): Rect? {
            if (view == null) return null
            val xy = intArrayOf(0, 0)
            try {
                view.getLocationOnScreen(xy)
            } catch (e: NullPointerException) {
                return null
            }

            keyBounds = Rect()
            val keyLabelRect = keyBounds
            keyLabelRect!!.left = xy[0]
            keyBounds!!.top = xy[1]
            keyBounds!!.right = keyBounds!!.left + view.width
            keyBounds!!.bottom = keyBounds!!.top + view.height
            return keyBounds
        }

        var keyBounds: Rect? = null

        @SuppressLint("StaticFieldLeak")
        lateinit var fourthCandidate: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var fifthCandidate: TextView

        lateinit var editText: MyEditText

        lateinit var textView5: TextView

        lateinit var textView6: TextView

        lateinit var textView7: TextView

        lateinit var textView8: TextView

        lateinit var textView9: TextView

        lateinit var textView2: TextView

        lateinit var textView3: TextView

        lateinit var textView4: TextView

        lateinit var textView1: TextView

        lateinit var textView10: TextView

    }

    inner class EmojiClickListener : b_2.b_3 {
        override fun a(emoji: github.ankushsachdeva.emojicon.n.a_2?) {
            if (emoji != null) {
                try {
                    // With newCursorPosition 1 the cursor ends up after the inserted emoji. A null
                    // inputConnection throws here and is caught below, so the tap does nothing.
                    this@MainActivity.inputConnection!!.commitText(emoji.a(), 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    inner class PopupListener : h.g {
        override fun a() {
            if (this@MainActivity.popup.isShowing == true) {

            } else {

            }

        }

        override fun a(value: Int) {

        }

    }

    inner class BackspaceClickListener : h.f {
        override fun a(v: View) {
            // Only a key-down for DEL is sent, flagged as coming from a soft keyboard.
            val event = KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0,
                    0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE)
            this@MainActivity.inputConnection!!.sendKeyEvent(event)
        }
    }

    var colorButton: ImageView? = null
    var fontSizeButton : ImageView? =null

    var inputConnection: InputConnection? = null

    private var controller: b.d.a.c.a_2? = null

    lateinit var mainLayout: LinearLayout
    lateinit var topLayout: LinearLayout
    lateinit var bottomLayout: LinearLayout
    lateinit var headerLayout: LinearLayout
    lateinit var footerLayout: LinearLayout
    lateinit var contentLayout: LinearLayout
    lateinit var containerLayout: LinearLayout

    private inner class TranslateTask : AsyncTask<String, Void, String>() {

        init {
            // This runs when the task is constructed, before execute(). The count only rises in
            // onPostExecute, so counts 0, 5, 10 and so on take the ad path and the others open
            // Translator directly.
            if (KeyboardData.translationCount%5==0){
                updateSuggestions()
                openTranslatorAfterAd()
            } else {
                startActivity(Intent(this@MainActivity, Translator::class.java))
            }
        }

        override fun doInBackground(vararg strings: String): String? {

            // The same 10 second limit applies to connecting and to waiting for data.
            val HTTP_TIMEOUT_MS = 10000
            val httpClient = DefaultHttpClient()
            val params: HttpParams
            params = httpClient.params
            params.setParameter("http.connection.timeout", HTTP_TIMEOUT_MS)
            params.setParameter("http.socket.timeout", HTTP_TIMEOUT_MS)
            params.setParameter("http.protocol.content-charset", "utf-8")
            HttpProtocolParams.setUserAgent(params, "AndroidTranslate/2.5.3 2.5.3 (gzip)")

            var response_translate: HttpResponse?
            var json: String? = null
            try {
                // Translates from the keyboard's language code into English. The text is
                // URL-encoded as UTF-8.
                val post_translate = HttpPost("https://translate.google.com/translate_a/t?client=at&sc=1&v=2.0&sl=" + KeyboardData.getLanguageCode() + "&tl=en&ie=UTF-8&oe=UTF-8&text=" + URLEncoder.encode(strings[0], "UTF-8"))
                response_translate = httpClient.execute(post_translate)
                val resEntity_translate = response_translate.entity
                val `is` = InputStreamReader(resEntity_translate.content, "utf-8")
                val reader = BufferedReader(`is`, 8)
                // Only the first line of the response body is read and parsed.
                json = reader.readLine()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            var jsonObject: JSONObject? = null
            var jsonArray: JSONArray?
            try {
                jsonObject = JSONObject(json)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // If the request or the parse failed, the task ends here with an exception instead of
            // returning a string.
            if (jsonObject == null) {
                throw NullPointerException()
            }
            val intLength = jsonObject!!.length()
            var resultArray = ""
            var result: String? = null
            var word: String? = null
            var arrayStringBuilder: StringBuilder
            // Only the first two iterations do any work. Synonyms need the response to have at
            // least two top-level keys.
            for (index in 0 until intLength) {
                if (index == 0) {
                    try {
                        jsonArray = jsonObject!!.getJSONArray("sentences")
                        arrayStringBuilder = StringBuilder()
                        for (jsonIndex in 0 until jsonArray.length()) {

                            arrayStringBuilder.append(jsonArray.getJSONObject(jsonIndex).getString("trans"))
                        }

                        result = arrayStringBuilder.toString()
                        if (jsonObject.has("dict")) {
                            val dictArray = jsonObject.getJSONArray("dict")
                            var termsArray: JSONArray


                            val arrayObject = dictArray.getJSONObject(0)
                            termsArray = arrayObject.getJSONArray("terms")
                            word = termsArray.getString(0)
                            // Sentences "Hello " and "world" with dict term "hi" give "Hello
                            // world\n\nhi".
                            resultArray = result.toString() + "\n\n" + word
                        } else {
                            resultArray = result
                        }
                        println(result)
                    } catch (e: Exception) {
                        try {
                            jsonArray = jsonObject.getJSONArray("sentences")
                            arrayStringBuilder = StringBuilder()
                            // This range stops before the last sentence: with 3 entries it reads 0
                            // and 1, and with 0 or 1 entries it reads none.
                            for (jsonIndex in 0..jsonArray.length() - 1 - 1) {

                                arrayStringBuilder.append(jsonArray.getJSONObject(jsonIndex).getString("trans"))
                            }

                            result = arrayStringBuilder.toString()

                            if (jsonObject.has("dict")) {
                                val dictArray = jsonObject.getJSONArray("dict")
                                var termsArray: JSONArray


                                val arrayObject = dictArray.getJSONObject(0)
                                termsArray = arrayObject.getJSONArray("terms")
                                word = termsArray.getString(0)
                                resultArray = result.toString() + "\n\n" + word
                            } else {
                                resultArray = result
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            try {
                                val handler = Handler(this@MainActivity.getApplicationContext().getMainLooper())
                                handler.post({
                                })
                            } catch (ef: Exception) {
                                ef.printStackTrace()
                            }
                            // If both attempts fail, word is cleared, so the synonym step shows an
                            // empty word.
                            word = ""

                        }

                    }

                } else if (index == 1) {
                    try {
                        jsonArray = jsonObject.getJSONArray("dict")
                        // Synonyms come from the second dict entry. If it is missing, this throws
                        // and the result from index 0 is kept.
                        var secondarrayObject = jsonArray!!.getJSONObject(1)
                        var synonyms = secondarrayObject.getJSONArray("terms")

                        var synonymsList = StringBuilder()
                        for (no in 0 until synonyms!!.length()) {
                            synonymsList!!.append(synonyms!!.getString(no) + "\n");
                        }
                        // The result, word "hi" and terms "a" and "b" give "Hello\n\nhi\na\nb\n".
                        resultArray = result.toString() + "\n\n" + word + "\n" + synonymsList.toString()

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            return resultArray
        }

        /**
         * Runs on the UI thread before doInBackground. prepare is called before showProgress.
         */
        override fun onPreExecute() {
            KeyboardData.prepare(applicationContext)
            KeyboardData.showProgress()

        }

        override fun onPostExecute(s: String) {
            Log.d(this@MainActivity.logPrefix, "Result  "+s)
            KeyboardData.hideProgress()
            KeyboardData.setTranslation(s)
            // The count rises only after a result has been delivered, and the next task's init
            // checks it.
            KeyboardData.translationCount = KeyboardData.translationCount+1
        }
    }

    var selectionStart = 0
    var selectionEnd = 0
    var language = "French"
    var currentText = ""
}
