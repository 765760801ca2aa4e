/*
 * Carries one OutputSpeech, which the constructor builds from text and the setter can later
 * replace.
 */
package cn.belvatix.be.model.alexa;

public class Response {

    private OutputSpeech outputSpeech;

    public Response(String text) {
        this.outputSpeech = new OutputSpeech(text);
    }

    public OutputSpeech getOutputSpeech() {
        return outputSpeech;
    }

    public void setOutputSpeech(OutputSpeech outputSpeech) {
        this.outputSpeech = outputSpeech;
    }
}
