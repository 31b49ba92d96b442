/*
 * Callback contract that delivers the clicked item as an untyped Object.
 */
package ro.brasator.box.gui.view.click;

public interface IOnItemClickListener {
    void onItemClick(Object object);
}
