/*
 * Six constants classifying playback failures, from connection problems to protected content.
 */
package app.playback.error;

public enum ErrorType {
    badConnection,
    cantLoadPlayer,
    cantPlayVideo,
    liveStreamDown,
    protectedContent,
    technicalError,
}
