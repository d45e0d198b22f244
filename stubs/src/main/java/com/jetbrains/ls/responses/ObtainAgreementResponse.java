// Stand-in for the host platform: the licence server's answer to an agreement request.
package com.jetbrains.ls.responses;

public class ObtainAgreementResponse {
}
