package cn.belvatix.be.model.alexa;

/**
 * Plain text a voice assistant reads out.
 */
public class OutputSpeech {
    private String text;

    public OutputSpeech() {
    }

    public OutputSpeech(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
