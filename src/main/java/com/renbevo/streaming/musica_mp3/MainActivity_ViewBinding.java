/*
 * Wires MainActivity's view fields and click handlers to a layout through Butter Knife, and undoes
 * that wiring. The constructor finds each required view by id in the source view and assigns it to
 * the target's field. For three of those views it also attaches click listeners that forward to
 * target methods, and it keeps those views so unbind can detach their listeners. unbind clears
 * every field, then the listeners, then the target.
 */
package com.renbevo.streaming.musica_mp3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View butonhideView;

  private View playerkecilView;

  private View permalinkView;

  /**
   * Each lookup throws when the id is absent or the view has the wrong type, and the quoted text
   * names the field and method in the message, so binding either completes or fails at once.
   */
  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.butonhide, "field 'butonhide' and method 'doHide'");
    target.butonhide = Utils.castView(view, R.id.butonhide, "field 'butonhide'", ImageView.class);
    butonhideView = view;
    // DebouncingOnClickListener ignores a further click that arrives before it re-enables itself
    // on the next main-thread pass, so a quick double tap calls doHide once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doHide(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playerkecil, "field 'playerkecil' and method 'doShow'");
    target.playerkecil = Utils.castView(view, R.id.playerkecil, "field 'playerkecil'", LinearLayout.class);
    playerkecilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doShow(p0);
      }
    });
    // Views without click handlers use the combined lookup-and-cast helper, so only the three
    // clickable views are retained.
    target.fotouser = Utils.findRequiredViewAsType(source, R.id.fotouser, "field 'fotouser'", ImageView.class);
    target.btnsmall = Utils.findRequiredViewAsType(source, R.id.smplay, "field 'btnsmall'", ImageView.class);
    target.buttonPlayPause = Utils.findRequiredViewAsType(source, R.id.ButtonTestPlayPause, "field 'buttonPlayPause'", ImageView.class);
    target.seekBarProgress = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBarProgress'", SeekBar.class);
    target.SONGNAME = Utils.findRequiredViewAsType(source, R.id.songName, "field 'SONGNAME'", TextView.class);
    target.AKTIFTITLE = Utils.findRequiredViewAsType(source, R.id.aktiftitle, "field 'AKTIFTITLE'", TextView.class);
    target.AKTIFARTIS = Utils.findRequiredViewAsType(source, R.id.aktifartis, "field 'AKTIFARTIS'", TextView.class);
    view = Utils.findRequiredView(source, R.id.permalink, "field 'PERMALINK' and method 'doOpenBrowser'");
    target.PERMALINK = Utils.castView(view, R.id.permalink, "field 'PERMALINK'", TextView.class);
    permalinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOpenBrowser(p0);
      }
    });
    target.btnnext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'btnnext'", ImageView.class);
    target.btnprev = Utils.findRequiredViewAsType(source, R.id.buttonPrev, "field 'btnprev'", ImageView.class);
    target.imgmp3 = Utils.findRequiredViewAsType(source, R.id.mp3Image, "field 'imgmp3'", ImageView.class);
    target.namaUser = Utils.findRequiredViewAsType(source, R.id.namaUser, "field 'namaUser'", TextView.class);
    target.timeDur = Utils.findRequiredViewAsType(source, R.id.timeDur, "field 'timeDur'", TextView.class);
    target.timeRun = Utils.findRequiredViewAsType(source, R.id.timeRun, "field 'timeRun'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, per CallSuper. The target is cleared last, so a
   * second call hits the guard and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.butonhide = null;
    target.playerkecil = null;
    target.fotouser = null;
    target.btnsmall = null;
    target.buttonPlayPause = null;
    target.seekBarProgress = null;
    target.SONGNAME = null;
    target.AKTIFTITLE = null;
    target.AKTIFARTIS = null;
    target.PERMALINK = null;
    target.btnnext = null;
    target.btnprev = null;
    target.imgmp3 = null;
    target.namaUser = null;
    target.timeDur = null;
    target.timeRun = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the activity is
    // no longer reachable through these views.
    butonhideView.setOnClickListener(null);
    butonhideView = null;
    playerkecilView.setOnClickListener(null);
    playerkecilView = null;
    permalinkView.setOnClickListener(null);
    permalinkView = null;

    this.target = null;
  }
}
