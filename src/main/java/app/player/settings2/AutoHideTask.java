/*
 * Runnable that resets and deactivates the presenter's menu controller, then passes TRUE to its
 * timedOut; it needs menuController, so it must not run after destroy.
 */
package app.player.settings2;

public final class AutoHideTask implements Runnable {
    public final AutoHidePresenter presenter;

    public AutoHideTask(AutoHidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        AutoHidePresenter presenter = this.presenter;
        presenter.menuController.reset();
        presenter.menuController.setActive(false);
        presenter.timedOut.o(Boolean.TRUE);
    }
}
