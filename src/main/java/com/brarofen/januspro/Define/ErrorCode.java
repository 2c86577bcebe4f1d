package com.brarofen.januspro.Define;

/**
 * Mixes HTTP status codes reported by the server with app-side error codes in the 1000 range, so
 * new app codes must stay out of the HTTP range.
 */
public class ErrorCode {
    public static final int ERROR_CODE_BAD_REQUEST = 400; // 서버의 요청을 이해할수 없음.
    public static final int ERROR_CODE_UNAUTHORIZED = 401;
    public static final int ERROR_CODE_FORBIDDEN = 403;
    public static final int ERROR_CODE_NO_CONTENT = 204;
    public static final int ERROR_CODE_METHOD_NOT_ALLOW = 405;

    public static final int ERROR_CODE_NOT_ACCEPTED = 406;

//    앱내에서 생기는 에러코드들 int형 1000번대
    public static final int ERROR_CODE_EXCEPTION_WEBCONNECT = 1000;
    public static final int ERROR_CODE_EXCEPTION_DOWNLOAD = 1001;
    public static final int ERROR_CODE_EXCEPTION_GSON = 1002; // json 데이터를 클래스로 옮기는 중 오류 발생.
    public static final int ERROR_CODE_EXCEPTION_DB = 1003; // 데이터 베이스에 접속하는 중 오류 발생.
    public static final int ERROR_CODE_EXCEPTION_VERSION_CHECK = 1004; // 앱 버전 체크하는 중 오류 발생.
}
