/*
 * Holds where a log call came from as three strings and formats them into the logcat tag.
 */
package com.callalin.core.log.model;

/**
 * StackTrace에서 추출한 클래스명, 메소드명, 라인넘버를 컨테이너 형태로 저장
 *
 */
public class NXToyStackTraceInfo {

    private final String className;
    private final String methodName;
    private final String lineNumber;

    /**
     * Uses the one value for all three parts, so "Main" yields the tag "Toy:Main.Main(Main)".
     */
    public NXToyStackTraceInfo(String className) {
        this.className = className;
        this.methodName = className;
        this.lineNumber = className;
    }

    public NXToyStackTraceInfo(String className, String methodName, String lineNumber) {
        this.className = className;
        this.methodName = methodName;
        this.lineNumber = lineNumber;
    }

    public String getTag() {
        // E.g. class "Foo", method "bar" and line "12" give "Toy:Foo.bar(12)".
        return "Toy:" + this.className + "." + this.methodName + "(" + this.lineNumber + ")";
    }

    public String getClassName() {
        return this.className;
    }

    public String getMethodName() {
        return this.methodName;
    }

    public String getLineNumber() {
        return this.lineNumber;
    }
}
