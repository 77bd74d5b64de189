/*
 * Two-callback listener: onChanged carries no data, while onPageSelected receives a page index and
 * the page count.
 */
package branerio.jungleadvancture.screens;

public interface Callback {
    void onChanged();

    void onPageSelected(int pageIndex, int pageCount);
}
