package com.teltator.frenchkeyboard.Activitys

import android.annotation.SuppressLint
import android.os.AsyncTask
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import com.teltator.frenchkeyboard.Utils.AppUtils

import github.ankushsachdeva.emojicon.b_2
import github.ankushsachdeva.emojicon.h
import github.ankushsachdeva.emojicon.n.a_2

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URLEncoder
import java.util.Locale

import org.apache.http.HttpEntity
import org.apache.http.HttpResponse
import org.apache.http.client.methods.HttpPost
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.params.HttpParams
import org.apache.http.params.HttpProtocolParams
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class Translator : AppCompatActivity(), View.OnClickListener, TextToSpeech.OnInitListener {
    lateinit var keyboardLayout: LinearLayout
    lateinit var candidateLayout: LinearLayout
    lateinit var translateLayout: LinearLayout
    lateinit var bottomLayout: LinearLayout
    lateinit var row1Layout: LinearLayout
    private var row3Button: Button? = null
    lateinit var emojiPopup: h
    lateinit var buttonEmoji: ImageView
    lateinit var candidateDivider1: ImageView
    lateinit var candidateDivider2: ImageView
    lateinit var candidateDivider3: ImageView
    lateinit var candidateDivider4: ImageView
    lateinit var candidateDivider5: ImageView
    lateinit var candidateDivider6: ImageView
    lateinit var candidateDivider7: ImageView
    private var copyInputButton: ImageView? = null
    private var copyOutputButton: ImageView? = null
    lateinit var textToSpeech: TextToSpeech
    lateinit var spinner: Spinner
    private var language: String? = "French"
    private var currentText: String? = ""
    var inputText: String? = ""
    var resultText: String? = ""
    var inputConnection: InputConnection? = null
    var languageList: Array<String>? = null
    var selectedIndex: Int = 0

    private var database: b.d.a.c.a_2? = null
    var autoCapitalize: Boolean = true
    var isSpeechEnabled: Boolean = true
    var logTag: String? = "French : "
    /**
     * Sent as the target language (tl); the source language comes from
     * AppUtils.sourceLanguageCode().
     */
    var languageCode: String? = "fr"
    override fun onInit(status: Int) {

        if (status == TextToSpeech.SUCCESS) {

            // Speech always uses US English, whatever languageCode is set to.
            val result = textToSpeech.setLanguage(Locale.US)


            // -1 and -2 are TextToSpeech.LANG_MISSING_DATA and LANG_NOT_SUPPORTED. The copy
            // buttons stay as they are unless the locale is usable.
            if (result == -1 || result == -2) {
                Log.e("TTS", "This Language is not supported")
                Toast.makeText(applicationContext, "This Language Not Supported to Speak ", Toast.LENGTH_SHORT).show()
            } else {

                copyInputButton!!.isEnabled = true
                copyOutputButton!!.isEnabled = true
            }

        } else
            Log.e("TTS", "Initilization Failed!")

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back while the keyboard is open only swaps the keyboard for the translate panel and
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyboardLayout.visibility == LinearLayout.VISIBLE) {
            keyboardLayout.visibility = LinearLayout.GONE

            translateLayout.visibility = LinearLayout.VISIBLE
            return true
        } else if (keyCode != KeyEvent.KEYCODE_DEL) {
            onBackPressed()
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        Log.d("StatusActivity", "        onRestart")
        // The theme is reapplied before super.onRestart runs.
        applyTheme()
        super.onRestart()
    }

    private inner class TranslateTask : AsyncTask<String, Void, String>() {

        /**
         * Runs off the main thread; strings[0] is the text to translate.
         */
        override fun doInBackground(vararg strings: String): String {

            val query = strings[0]
            val client = DefaultHttpClient()
            val params: HttpParams = client.params
            // Both timeouts are in milliseconds, so connecting and each read may take up to 10
            // seconds.
            params.setParameter("http.connection.timeout", 10000)
            params.setParameter("http.socket.timeout", 10000)
            params.setParameter("http.protocol.content-charset", "utf-8")
            HttpProtocolParams.setUserAgent(params, "AndroidTranslate/2.5.3 2.5.3 (gzip)")


            var jsonStr: String? = null

            try {

                // The query is URL-encoded as UTF-8, so "ça va" is sent as "%C3%A7a+va".
                val request =
                        HttpPost("https://translate.google.com/translate_a/t?client=at&sc=1&v=2.0&sl=" + AppUtils.sourceLanguageCode() + "&tl=" + languageCode + "&ie=UTF-8&oe=UTF-8&text=" + URLEncoder.encode(
                                query,
                                "UTF-8"
                        ))
                val response: HttpResponse = client.execute(request)
                val entity: HttpEntity = response.entity
                val content = entity.content
                val reader = BufferedReader(InputStreamReader(content, "utf-8"), 8)
                // Only the first line is read, so the JSON reply must arrive on a single line.
                jsonStr = reader.readLine()


            } catch (ioe: IOException) {
                ioe.printStackTrace()
            }



            var data: JSONObject? = null
            try {
                data = JSONObject(jsonStr)
            } catch (j: JSONException) {
                j.printStackTrace()
            }

            // The loop runs once per top-level key, but only passes 0 and 1 do work. With keys
            // sentences, dict and src, pass 2 adds nothing.
            val res = data!!.length()
            var text = ""

            var sentences: String? = null
            var terms: String? = null


            for (i in 0 until res) {


                if (i == 0) {

                    try {


                        // Every sentence's "trans" is joined in order, with no separator.
                        val jSONArray: JSONArray = data.getJSONArray("sentences")
                        val sb2 = StringBuilder()
                        val len = jSONArray.length()

                        for (idx in 0 until len) {
                            val json: JSONObject = jSONArray.getJSONObject(idx)

                            sb2.append(json.getString("trans"))
                        }
                        sentences = sb2.toString()

                        if (data.has("dict")) {

                            // Only the first term of the first dict entry is kept here.
                            terms = data.getJSONArray("dict").getJSONObject(0).getJSONArray(
                                    "terms"
                            ).getString(0)
                            text = StringBuilder(sentences.toString()).append("\n\n").append(terms)
                                    .toString()


                        } else {
                            text = sentences

                        }
                        println(sentences)

                    } catch (ex: Exception) {

                        // getString throws if "trans" is missing, so this retry drops the last
                        // sentence. Three entries with no "trans" on the third give the first two
                        // joined.
                        try {


                            val jSONArray: JSONArray = data.getJSONArray("sentences")
                            val sb2 = StringBuilder()
                            val len = jSONArray.length()

                            for (idx in 0 until len - 1) {
                                val json: JSONObject = jSONArray.getJSONObject(idx)
                                sb2.append(json.getString("trans"))
                            }
                            sentences = sb2.toString()

                            if (data.has("dict")) {
                                terms = data.getJSONArray("dict").getJSONObject(0).getJSONArray(
                                        "terms"
                                ).getString(0)
                                text = StringBuilder(sentences.toString()).append("\n\n")
                                        .append(terms).toString()
                            } else {
                                text = sentences

                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            try {
                                Handler(applicationContext.mainLooper).post(Runnable {
                                })
                            } catch (e2: Exception) {
                                e2.printStackTrace()
                            }
                            // An empty terms value keeps pass 1 from appending a stale term.
                            terms = ""

                        }

                    }

                } else if (i == 1) {

                    try {

                        // If dict has fewer than two entries, this throws and the text from pass 0
                        // stands.
                        val jSONArray: JSONArray = data.getJSONArray("dict").getJSONObject(1)
                                .getJSONArray("terms")
                        val sb2 = StringBuilder()
                        val len1 = jSONArray.length()


                        for (idx in 0 until len1) {


                            sb2.append(jSONArray.getString(idx) + "\n")
                        }

                        // The layout is sentences, a blank line, the first term, then each term of
                        // the second entry on its own line, e.g. "bonjour\n\nhello\nhi\nhey\n".
                        text = StringBuilder(sentences.toString()).append("\n\n").append(terms)
                                .append("\n").append(sb2.toString()).toString()

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

            }

            return text
        }


        /**
         * Runs on the main thread, so it may close the dialog opened in onPreExecute and set the
         * view.
         */
        override fun onPostExecute(result: String) {

            Log.d(logTag, "Result  $result")
            AppUtils.dismissProgressDialog()
            translateTxt.text = result


        }

        override fun onPreExecute() {

            AppUtils.initProgressDialog(applicationContext)
            AppUtils.showProgressDialog()
        }
    }

    inner class EmojiSelectListener : b_2.b_3 {

        override fun a(emojicon: a_2?) {
            if (emojicon != null) {
                try {
                    // A cursor position of 1 leaves the cursor just after the inserted emoji.
                    // Failures are caught so a bad commit does not crash.
                    backupInputConnection!!.commitText(emojicon.a(), 1)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }

        }

    }

    inner class BackspaceClickListener : h.f {

        override fun a(v: View) {
            // Only a key-down (action 0) for delete is sent, flagged as coming from a soft
            // keyboard.
            backupInputConnection!!.sendKeyEvent(KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE))
        }

    }

    inner class EmojiPopupListener : h.g {


        override fun a() {


            emojiPopup.isShowing
        }

        override fun a(i: Int) {


        }
    }

    companion object {

        @SuppressLint("StaticFieldLeak")
        lateinit var textView1: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView2: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView3: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView4: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView5: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView6: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView7: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView8: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView9: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView10: TextView
    }
}
