/* 替身：计费 SDK 的本地库 megjb，CmgameApplication 用 System.loadLibrary 载入；没有内容。 */
