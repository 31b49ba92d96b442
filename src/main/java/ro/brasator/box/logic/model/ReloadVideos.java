package ro.brasator.box.logic.model;

/**
 * Bus event: the favourite videos changed, so lists of them load again.
 */
public class ReloadVideos {
}
