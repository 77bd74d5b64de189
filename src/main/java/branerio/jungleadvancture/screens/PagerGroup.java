/*
 * A horizontal pager: a content group of equal-width pages slides under a fixed view, with a
 * background actor added before the content. scrollOffset is how far the content is shifted left.
 * Each frame, act positions the content from it, sets the culling rectangle, and then either
 * retargets the nearest page while a pan is in progress or lets updateScroll move scrollOffset
 * toward targetOffset at snapSpeed. The gesture listener picks target pages through requestSnap.
 * When the offset reaches its target with no drag under way, pageListener hears the zero-based
 * page index and the page count once.
 */
package branerio.jungleadvancture.screens;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

public class PagerGroup extends Group {

    float pageWidth;
    /**
     * The actor currently scaled as pressed; cancelPress restores its scale and clears this field.
     */
    Actor pressedActor;
    /**
     * Zero-based page n is centered when this equals n times pageWidth.
     */
    float scrollOffset = 0.0F;
    private Rectangle cullingArea = new Rectangle();
    /**
     * One-based page number, updated when updateScroll clamps a move onto its target.
     */
    int currentPage;
    float minFlingSpeed;
    /**
     * updateScroll notifies pageListener only on the change from false to true.
     */
    boolean settled;
    boolean dragging;
    float overscroll;
    private float viewHeight;
    private float viewWidth;
    Group content;
    private ActorGestureListener gestureListener;
    private float itemHeight;
    private float snapSpeed;
    private float targetOffset;
    Callback pageListener;
    /**
     * 1 when the target lies to the right of the offset, -1 otherwise, and 0 before the first
     * snap; updateScroll uses it to clamp a step that passes the target.
     */
    private int snapDirection;

    public PagerGroup(Group background, float width, float height, float pageWidth) {
        this.currentPage = 1;
        this.minFlingSpeed = 1000.0F;
        this.settled = true;
        this.dragging = false;
        this.overscroll = 500.0F;
        this.snapSpeed = 1500.0F;
        this.targetOffset = 0.0F;
        this.snapDirection = 0;
        // The background is added before setup adds content, so the content draws over it.
        this.addActor(background);
        this.setup(width, height, pageWidth);
    }

    // Moves the scroll offset toward the target page and reports when it has settled
    private void updateScroll(float delta) {
        // The exact equality works because a step that crosses the target is followed by the
        // offset being set to exactly targetOffset.
        if (!this.dragging && this.scrollOffset == this.targetOffset) {
            if (!this.settled) {
                this.settled = true;
                if (this.pageListener != null) {
                    this.pageListener.onPageSelected(this.getPageIndex(), this.getPageCount());
                }
            }

        } else if (this.scrollOffset < this.targetOffset) {
            // A step that overshoots is caught on the next frame: moving right from 0 toward 480
            // at 1500 per second and 1/60 s per frame gives 25 a frame, so 475 becomes 500, and
            // then direction 1 with the offset past the target sets it to 480.
            if (this.snapDirection == -1) {
                this.scrollOffset = this.targetOffset;
                this.currentPage = this.nearestPageIndex();
            } else {
                this.scrollOffset += this.snapSpeed * delta;
            }

        } else if (!(this.scrollOffset <= this.targetOffset)) {
            if (this.snapDirection == 1) {
                this.scrollOffset = this.targetOffset;
                this.currentPage = this.nearestPageIndex();
            } else {
                this.scrollOffset -= this.snapSpeed * delta;
            }

        }
    }

    private void setup(float w, float h, float pw) {
        this.viewWidth = w;
        this.viewHeight = h;
        this.content = new Group();
        this.content.setZIndex(1);
        this.addActor(this.content);
        this.pageWidth = pw;
        // Every page is as tall as the view.
        this.itemHeight = h;
        this.gestureListener = new MapGestureListener(this);
        this.addListener(this.gestureListener);
    }

    /**
     * Clamps the page to 0 through pageCount - 1 and sets the target offset, so with pageWidth
     * 480, page 2 gives 960. The direction records which side of the target the offset starts on.
     */
    private void snapToPage(int targetPage) {
        if (targetPage < 0) {
            targetPage = 0;
        }

        if (targetPage > this.countPages() - 1) {
            targetPage = this.countPages() - 1;
        }

        this.targetOffset = (float) targetPage * this.pageWidth;
        if (this.scrollOffset < this.targetOffset) {
            this.snapDirection = 1;
        } else {
            this.snapDirection = -1;
        }

    }

    // Lets the gesture listener reach the private snapToPage
    static void requestSnap(PagerGroup pager, int targetPage) {
        pager.snapToPage(targetPage);
    }

    // One-based page nearest to the current scroll offset
    private int nearestPageIndex() {
        // Rounds to the nearest page, then clamps to 1 through the child count: offset 700 with
        // width 480 rounds 1.46 to 1, giving page 2.
        int nearestPage = Math.round(this.scrollOffset / this.pageWidth) + 1;
        if (nearestPage > this.content.getChildren().size) {
            nearestPage = this.content.getChildren().size;
        } else if (nearestPage < 1) {
            nearestPage = 1;
        }

        return nearestPage;
    }

    private int countPages() {
        return this.content.getChildren().size;
    }

    /**
     * Restores the pressed actor's scale and cancels touch focus for every listener except this
     * pager's gesture listener. Any exception, including one from a null stage, is swallowed, and
     * pressedActor is cleared either way.
     */
    void cancelPress() {
        if (this.pressedActor != null) {
            try {
                this.pressedActor.setScale(1.0F);
                this.getStage().cancelTouchFocusExcept(this.gestureListener, this);
            } catch (Exception ex) {
            }

            this.pressedActor = null;
        }

    }

    public void addPage(Actor page) {
        // Each new page is placed at its index times pageWidth, less 12: the third page with width
        // 480 goes to X 948.
        page.setX((float) this.content.getChildren().size * this.pageWidth - 12.0F);
        page.setY(0.0F);
        page.setWidth(this.pageWidth);
        page.setHeight(this.itemHeight);
        this.content.addActor(page);
    }

    public void setPageListener(Callback listener) {
        this.pageListener = listener;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // At offset 0 this centers page zero in the view: a view of 800 with pages of 480 gives
        // 160, minus scrollOffset.
        this.content.setX(-this.scrollOffset + (this.viewWidth / 2.0F - this.pageWidth / 2.0F));
        // The culling rectangle is the view in content space, so it starts at minus content X.
        this.cullingArea.set(-this.content.getX(),
                this.content.getY(), this.viewWidth, this.viewHeight);
        this.content.setCullingArea(this.cullingArea);
        // While panning, the target follows the nearest page, converted to zero-based, and
        // updateScroll is skipped, so the offset is not animated here.
        if (this.gestureListener.getGestureDetector().isPanning()) {
            this.snapToPage(this.nearestPageIndex() - 1);
        } else {
            this.updateScroll(delta);
        }

    }

    /**
     * Zero-based and not clamped, unlike nearestPageIndex.
     */
    public int getPageIndex() {
        return Math.round(this.scrollOffset / this.pageWidth);
    }

    public int getPageCount() {
        return this.countPages();
    }
}
