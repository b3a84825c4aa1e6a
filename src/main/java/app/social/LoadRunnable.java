/*
 * The order matters: loadCategory must refill the shared sites list before openCategory starts the
 * screen that reads it.
 */
package app.social;

/**
 * Fills CategoryFragment.sites with one category and opens it.
 */
class LoadRunnable implements Runnable {
    final CategoryFragment fragment;
    final int position;

    LoadRunnable(CategoryFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        fragment.loadCategory(position);
        fragment.openCategory(position);
    }
}
