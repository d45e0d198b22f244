// Stand-in for the host platform: Blade directive token types.
package com.jetbrains.php.blade.psi;

public interface BladeTokenTypes {
  BladeDirectiveElementType IF_DIRECTIVE = new BladeDirectiveElementType("@if");
  BladeDirectiveElementType ENDIF_DIRECTIVE = new BladeDirectiveElementType("@endif");
  BladeDirectiveElementType ISSET_DIRECTIVE = new BladeDirectiveElementType("@isset");
  BladeDirectiveElementType ENDISSET_DIRECTIVE = new BladeDirectiveElementType("@endisset");
  BladeDirectiveElementType SECTION_DIRECTIVE = new BladeDirectiveElementType("@section");
  BladeDirectiveElementType ENDSECTION_DIRECTIVE = new BladeDirectiveElementType("@endsection");
  BladeDirectiveElementType SHOW_DIRECTIVE = new BladeDirectiveElementType("@show");
  BladeDirectiveElementType STOP_DIRECTIVE = new BladeDirectiveElementType("@stop");
  BladeDirectiveElementType FOREACH_DIRECTIVE = new BladeDirectiveElementType("@foreach");
  BladeDirectiveElementType ENDFOREACH_DIRECTIVE = new BladeDirectiveElementType("@endforeach");
  BladeDirectiveElementType PHP_DIRECTIVE = new BladeDirectiveElementType("@php");
  BladeDirectiveElementType LANG_DIRECTIVE = new BladeDirectiveElementType("@lang");
}
