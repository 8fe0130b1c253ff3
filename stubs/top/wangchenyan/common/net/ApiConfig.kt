// Stand-in for android-common's ApiConfig (com.github.wangchenyan:android-common, not served): how server answers are read.
package top.wangchenyan.common.net

class ApiConfig(builder: Builder) {
    val onAuthInvalid: () -> Unit = builder.onAuthInvalid
    val codeJsonNames: List<String> = builder.codeJsonNames
    val msgJsonNames: List<String> = builder.msgJsonNames
    val dataJsonNames: List<String> = builder.dataJsonNames
    val successCode: Int = builder.successCode

    class Builder(@JvmField val onAuthInvalid: () -> Unit) {
        @JvmField
        var codeJsonNames: List<String> = listOf("code")

        @JvmField
        var msgJsonNames: List<String> = listOf("msg")

        @JvmField
        var dataJsonNames: List<String> = listOf("data")

        @JvmField
        var successCode: Int = 200
    }
}
