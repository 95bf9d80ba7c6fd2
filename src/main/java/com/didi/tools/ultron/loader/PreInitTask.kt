/*
 * Passes SoLoader's pre-init records to Installer.preInit and, once that suspending call returns,
 * calls SoLoader.runPreInit.
 */
package com.didi.tools.ultron.loader

import installer.Installer

/**
 * 执行preInit()，结束后会调用runPreInit方法
 *
 */
internal class PreInitTask{

    suspend operator fun invoke(){
        Installer.preInit(SoLoader.preInitRecords(SoLoader))
        //先preInit，再runPreInit
        SoLoader.runPreInit(SoLoader)
    }
}
