/*
 * Names the stages of a video encode and its failure points, ending at DONE.
 */
package app.animation4

enum class EncodeStep {

    REQUEST_RESTART_SAFE,
    ENCODE_VIDEO,
    RECODE_AUDIO,
    ERROR_OPEN_AUDIO,
    ERROR_SELECT_TRACK_AUDIO,
    ERROR_RECODE_AUDIO,
    ERROR_OPEN_RECODED_AUDIO,
    ERROR_MUXING_AUDIO,
    ERROR_STARTING,
    MUX_FINAL,
    DONE
}
