package com.aspsine.multithreaddownload;

/**
 * Small working replacement for the multi-thread download library: why a download failed.
 */
public class DownloadException extends Exception {
    private final String errorMessage;

    public DownloadException(String errorMessage, Throwable cause) {
        super(errorMessage, cause);
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
