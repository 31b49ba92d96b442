package ro.brasator.box.logic.model;

/**
 * Bus event: the favourite channels changed, so lists of them load again.
 */
public class ReloadChannels {
}
