package join

/**
 * 회원가입 완료
 * [name] 회원가입 완료후 표시할 이름
 */
data class JoinComplete(val name: String) : JoinEvent
