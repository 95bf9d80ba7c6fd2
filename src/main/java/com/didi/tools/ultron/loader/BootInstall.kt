/*
 * Extension that hands any InstallTarget to SoInstaller.doInstallBoot for its boot install.
 */
package com.didi.tools.ultron.loader

import boot.InstallTarget

fun InstallTarget.installBoot() {
    SoInstaller.doInstallBoot(this)
}
