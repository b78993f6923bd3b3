package viewbinding;

import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Holds both views exactly as given. No lookup and no null check happen here.
 */
public final class SettingBinding {

  public final View root;
  public final SwitchMaterial settingSwitch;

  /**
   * root is the notifications row, settingSwitch its switch.
   */
  public SettingBinding(View root, SwitchMaterial settingSwitch) {
    this.root = root;
    this.settingSwitch = settingSwitch;
  }

}
