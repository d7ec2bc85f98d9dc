/*
 * Supplies a pager with three pages, creating a new HomeFragment, CartFragment or MineFragment for
 * positions 0, 1 and 2 each time one is requested.
 */
package app.main;

import app.home.CartFragment;
import app.home.HomeFragment;
import app.home.MineFragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.garvalor.www.MainActivity;

import app.util.MessageUtil;

public final class HomePagerAdapter extends FragmentStateAdapter {
    /**
     * Holds the activity passed to the constructor; no method in this class reads it.
     */
    public final MainActivity activity;

    public HomePagerAdapter(MainActivity fragmentActivity) {
        super(fragmentActivity);
        activity = fragmentActivity;
    }

    public final @Override int getItemCount() {
        // This count must match the cases in createFragment, or the pager would request a position
        // that throws.
        return 3;
    }

    public final @Override Fragment createFragment(int position) {
        return switch (position) {
            case 0 -> new HomeFragment();
            case 1 -> new CartFragment();
            case 2 -> new MineFragment();
            // Any position outside 0..2 throws, with the position appended to the message.
            default -> throw new IllegalArgumentException(MessageUtil.INSTANCE.concat("Invalid position: ", position));
        };
    }
}
