/*
 * Receives page-settled reports from the level pager and shows just the one of the owner's three
 * page dots that matches the zero-based page index. Indexes outside 0 to 2 leave the dots
 * unchanged; the page count and onChanged are not used.
 */
package branerio.jungleadvancture.screens;

class PagerListener implements Callback {
    final LevelSelectScreen owner;

    PagerListener(LevelSelectScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int pageIndex, int pageCount) {
        if (pageIndex == 0) {
            this.owner.pageDot1.setVisible(true);
            this.owner.pageDot2.setVisible(false);
            this.owner.pageDot3.setVisible(false);
        } else if (pageIndex == 1) {
            this.owner.pageDot1.setVisible(false);
            this.owner.pageDot2.setVisible(true);
            this.owner.pageDot3.setVisible(false);
        } else if (pageIndex == 2) {
            this.owner.pageDot1.setVisible(false);
            this.owner.pageDot2.setVisible(false);
            this.owner.pageDot3.setVisible(true);
        }

    }

    @Override
    public void onChanged() {
    }
}
