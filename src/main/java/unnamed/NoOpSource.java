package unnamed;

// Ignores every call and always reports the default status.
public final class NoOpSource extends r02 {
    @Override
    public final ResultStatus a(InputState keyContext) {
        // Returned for every input, including null; the other overrides do nothing.
        return ResultStatus.DEFAULT;
    }

    @Override
    public final void i(ResultStatus entry) {
    }

    @Override
    public final void j(InputState cookie) {
    }

    @Override
    public final void q() {
    }
}
