package upload;

import com.rentalia.http.model.HttpImage;

/**
 * One event of a file upload: the local path being uploaded (key), the progress so far (0 to 1),
 * and, on the last event, the uploaded file as the server stored it (result; null before).
 */
public class UploadEvent {
    private final String key;
    private final double progress;
    private final HttpImage result;

    public UploadEvent(String key, double progress, HttpImage result) {
        this.key = key;
        this.progress = progress;
        this.result = result;
    }

    public String getKey() {
        return key;
    }

    public double getProgress() {
        return progress;
    }

    public HttpImage getResult() {
        return result;
    }
}
