package app.webbridge;

import android.speech.tts.TextToSpeech;

import com.basscomp.gemini.MainActivity;

import java.util.Locale;

public final class SpeechInitListener implements TextToSpeech.OnInitListener {


    public final SpeechBridge bridge;
    public final String language, text;
    public SpeechInitListener(SpeechBridge bridge, String language, String text) {
        this.bridge = bridge;
        this.language = language;
        this.text = text;
    }


    /**
     * Runs once the engine created in SpeechBridge.speak has started. ERROR means no engine is
     * usable.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.ERROR) {
            MainActivity.showMessage("Perangkat anda tidak dapat berbicara");
            return;
        }
        try {
            // An empty tag keeps the engine's default language; one that it lacks or doesn't
            // support goes to the message below. QUEUE_FLUSH drops anything still queued.
            if (!language.isEmpty() && bridge.tts.setLanguage(Locale.forLanguageTag(language)) < TextToSpeech.LANG_AVAILABLE)
                throw new IllegalArgumentException(language);
            bridge.tts.speak(text,TextToSpeech.QUEUE_FLUSH, null);
        }
        catch (Exception ex) {
            MainActivity.showMessage("Perangkat anda tidak dapat berbicara dengan bahasa ini");
        }
    }


}
